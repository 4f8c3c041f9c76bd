package app.scope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Indexes a class's methods, fields and nested classes by name. The maps are built once here.
 * getFunctionNames and getFieldNames rescan jClass on each call and apply the filters again.
 */
public final class LazyClassMemberScope implements ClassMemberScope {

    public final l7.l_2<q8.p_2, Boolean> filter;
    public final l7.l_2<q8.q_2, Boolean> methodFilter;
    public final LinkedHashMap methodsByName;
    public final LinkedHashMap fieldsByName;
    public final LinkedHashMap nestedClassesByName;
    public final q8.g_2 jClass;

    public LazyClassMemberScope(q8.g_2 jClass, l7.l_2<? super q8.p_2, Boolean> filter) {
        this.jClass = jClass;
        // filter decides both fields and, through methodFilter, methods.
        this.filter = (l7.l_2<q8.p_2, Boolean>) filter;

        // Accepts filtered methods, except toString(), hashCode() and equals(Object) when m.v().C() holds
        final class ObjectMethodFilter extends m7.k_2 implements l7.l_2 {
            ObjectMethodFilter() {
                super(1);
            }

            @Override
            public final Object v(Object value) {
                boolean isObjectMethod = false;
                q8.q_2 m = (q8.q_2) value;
                if (LazyClassMemberScope.this.filter.v(m).booleanValue()) {
                    // The Object-method exclusion only applies when m.v().C() holds. Otherwise
                    // every method that passes filter is kept.
                    if (m.v().C()) {
                        String name = m.getName().h();
                        // The hash only picks a branch. The equals check confirms the name, since
                        // different strings can share a hash.
                        switch (name.hashCode()) {
                            case -1776922004:
                                if (name.equals("toString")) {
                                    // toString and hashCode count as Object methods only with an
                                    // empty parameter list. Overloads that take arguments are
                                    // kept.
                                    isObjectMethod = m.l().isEmpty();
                                    break;
                                }
                                break;
                            case 147696667:
                                if (name.equals("hashCode")) {
                                    isObjectMethod = m.l().isEmpty();
                                    break;
                                }
                                break;
                            case -1295482945:
                                if (name.equals("equals")) {
                                    // For equals, only the parameter taken from b7.q_2.G2 is
                                    // checked. If any step fails to resolve to a class whose id
                                    // reads java.lang.Object, the method is kept.
                                    q8.z_2 parameter = b7.q_2.G2(m.l());
                                    h8.d0_2 parameterType = parameter == null ? null : parameter.j();
                                    if (parameterType instanceof q8.j_2) {
                                        q8.i_2 classifier = ((q8.j_2) parameterType).d();
                                        if (classifier instanceof q8.g_2) {
                                            z8.b_2 classId = ((q8.g_2) classifier).e();
                                            if (classId != null && m7.i_2.a(classId.b(), "java.lang.Object")) {
                                                isObjectMethod = true;
                                            }
                                        }
                                    }
                                    break;
                                }
                                break;
                        }
                    }
                    return !isObjectMethod;
                }
                return false;
            }
        }

        methodFilter = new ObjectMethodFilter();
        z9.e_2 methodSequence = z9.r_2.j2(b7.q_2.i2(jClass.O()), methodFilter);
        LinkedHashMap methodsMap = new LinkedHashMap<>();
        z9.e_2.a iterableList = new z9.e_2.a(methodSequence);
        while (iterableList.hasNext()) {
            Object item = iterableList.next();
            Object item1 = ((q8.q_2) item).getName();
            // Overloads share one list per name, in sequence order. LinkedHashMap keeps names in
            // first-seen order.
            Object item2 = methodsMap.get(item1);
            if (item2 == null) {
                item2 = new ArrayList();
                methodsMap.put(item1, item2);
            }
            ((List) item2).add(item);
        }
        methodsByName = methodsMap;

        z9.e_2 fieldSequence = z9.r_2.j2(b7.q_2.i2(jClass.F()), filter);
        LinkedHashMap fieldsMap = new LinkedHashMap<>();
        z9.e_2.a iterableList2 = new z9.e_2.a(fieldSequence);
        while (iterableList2.hasNext()) {
            Object item = iterableList2.next();
            Object item2 = ((q8.n_2) item).getName();
            // Each name maps to one field. A later field with the same name replaces the earlier
            // one.
            fieldsMap.put(item2, item);
        }
        fieldsByName = fieldsMap;

        // t() is called, but the map is built from an empty list
        jClass.t();
        List nestedClassSequence = new ArrayList<>();
        int capacity2 = j3.a_2.U0(b7.k_2.e2(nestedClassSequence, 10));
        // The capacity is never below 16, whatever the list size.
        if (capacity2 < 16) {
            capacity2 = 16;
        }
        LinkedHashMap nestedClassesMap = new LinkedHashMap<>(capacity2);
        Iterator iterableList3 = nestedClassSequence.iterator();
        while (iterableList3.hasNext()) {
            Object item = iterableList3.next();
            Object item2 = ((q8.v) item).getName();
            nestedClassesMap.put(item2, item);
        }
        nestedClassesByName = nestedClassesMap;
    }

    @Override
    public final q8.n_2 getField(z8.d_2 name) {
        return (q8.n_2) fieldsByName.get(name);
    }

    @Override
    public final q8.v getNestedClass(z8.d_2 name) {
        return (q8.v) nestedClassesByName.get(name);
    }

    @Override
    public final Collection<q8.q_2> getMethods(z8.d_2 name) {
        // A name with no methods falls back to b7.s_2.o, the same value EmptyClassMemberScope
        // returns.
        List list = (List) methodsByName.get(name);
        if (list == null) {
            list = b7.s_2.o;
        }
        return list;
    }

    @Override
    public final Set<z8.d_2> getFunctionNames() {
        // This rescans jClass.O() with methodFilter on every call instead of reading
        // methodsByName's keys.
        z9.e_2 set = z9.r_2.j2(b7.q_2.i2(jClass.O()), methodFilter);

        Set set1 = new LinkedHashSet<>();
        z9.e_2.a iterableList = new z9.e_2.a(set);

        while (iterableList.hasNext()) {
            Object item = iterableList.next();
            set1.add(((q8.s_2) item).getName());
        }

        return set1;
    }

    @Override
    public final Set<z8.d_2> getFieldNames() {
        z9.e_2 fieldSequence = z9.r_2.j2(b7.q_2.i2(jClass.F()), filter);
        Set fieldNames = new LinkedHashSet();
        z9.e_2.a iterableList2 = new z9.e_2.a(fieldSequence);
        while (iterableList2.hasNext()) {
            Object item = iterableList2.next();
            fieldNames.add(((q8.s_2) item).getName());
        }
        return fieldNames;
    }

    @Override
    public final Set<z8.d_2> getNestedClassNames() {
        // Returns the key set view backed by the map built in the constructor.
        return nestedClassesByName.keySet();
    }
}
