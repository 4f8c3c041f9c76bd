/*
 * Builds name-keyed tables of a Java class's methods, fields and record components once, in the
 * constructor, and answers lookups from them. Methods and fields must pass the caller's filter.
 * Methods must also pass ObjectMethodFilter, which drops an interface's own toString(), hashCode()
 * and equals(Object). Record components are taken unfiltered. Methods are grouped into per-name
 * overload lists, while fields and record components map one value per name. LinkedHashMap and
 * LinkedHashSet keep the order in which jClass returns members, so every name set follows that
 * order.
 */
package app.scope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.DeclaredMemberIndex;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifier;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaNamedElement;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaRecordComponent;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaValueParameter;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Indexes a class's methods, fields and record components by name. The maps are built once here.
 * getMethodNames and getFieldNames rescan jClass on each call and apply the filters again.
 */
public final class LazyClassMemberScope implements DeclaredMemberIndex {

    /**
     * Caller's predicate for members. It applies to methods (through methodFilter) and to fields,
     * both when the maps are built and again in getMethodNames and getFieldNames.
     */
    public final Function1<JavaMember, Boolean> filter;
    public final Function1<JavaMethod, Boolean> methodFilter;
    /**
     * Maps each Name to an ArrayList of JavaMethod that holds every overload that passed
     * methodFilter, in encounter order.
     */
    public final LinkedHashMap methodsByName;
    /**
     * Maps each Name to a single JavaField. If two fields share a name, the later one overwrites
     * the earlier.
     */
    public final LinkedHashMap fieldsByName;
    public final LinkedHashMap recordComponentsByName;
    public final JavaClass jClass;

    public LazyClassMemberScope(JavaClass jClass, Function1<? super JavaMember, Boolean> filter) {
        this.jClass = jClass;
        // The cast narrows the wildcard type. filter is only ever invoked here with JavaMember
        // arguments.
        this.filter = (Function1<JavaMember, Boolean>) filter;

        // Accepts filtered methods, except toString(), hashCode() and equals(Object) when the method's class is an interface
        final class ObjectMethodFilter extends Lambda implements Function1 {
            ObjectMethodFilter() {
                super(1);
            }

            @Override
            public final Object invoke(Object value) {
                boolean isObjectMethod = false;
                JavaMethod m = (JavaMethod) value;
                // A method rejected by filter returns false at once, before any Object-method
                // check.
                if (LazyClassMemberScope.this.filter.invoke(m).booleanValue()) {
                    // The Object-method exclusion only applies to methods of an interface. Otherwise
                    // every method that passes filter is kept.
                    if (m.getContainingClass().isInterface()) {
                        String name = m.getName().asString();
                        // Matching the name's hash picks a candidate and the equals check confirms
                        // it. Any other name with the same hash falls through to break and is
                        // kept.
                        switch (name.hashCode()) {
                            case -1776922004:
                                if (name.equals("toString")) {
                                    // Only the parameterless form matches Object's method. For
                                    // example, an interface's toString(int) leaves isObjectMethod
                                    // false and is kept.
                                    isObjectMethod = m.getValueParameters().isEmpty();
                                    break;
                                }
                                break;
                            case 147696667:
                                if (name.equals("hashCode")) {
                                    isObjectMethod = m.getValueParameters().isEmpty();
                                    break;
                                }
                                break;
                            case -1295482945:
                                if (name.equals("equals")) {
                                    // For equals, only a sole parameter (singleOrNull) is
                                    // checked. If any step fails to resolve to a class whose id
                                    // reads java.lang.Object, the method is kept.
                                    JavaValueParameter parameter = CollectionsKt.singleOrNull(m.getValueParameters());
                                    JavaType parameterType = parameter == null ? null : parameter.getType();
                                    if (parameterType instanceof JavaClassifierType) {
                                        JavaClassifier classifier = ((JavaClassifierType) parameterType).getClassifier();
                                        if (classifier instanceof JavaClass) {
                                            FqName classId = ((JavaClass) classifier).getFqName();
                                            if (classId != null && Intrinsics.areEqual(classId.asString(), "java.lang.Object")) {
                                                isObjectMethod = true;
                                            }
                                        }
                                    }
                                    break;
                                }
                                break;
                        }
                    }
                    // A method is kept only if filter accepted it and it is not an Object
                    // redeclaration. An interface's hashCode() gives false, its hashCode(int)
                    // gives true, and a class's toString() gives true.
                    return !isObjectMethod;
                }
                return false;
            }
        }

        methodFilter = new ObjectMethodFilter();
        // The sequence is lazy, so both filters run as the loop below pulls each method.
        Sequence methodSequence = SequencesKt.filter(CollectionsKt.asSequence(jClass.getMethods()), methodFilter);
        LinkedHashMap methodsMap = new LinkedHashMap<>();
        Iterator methodIterator = methodSequence.iterator();
        while (methodIterator.hasNext()) {
            Object item = methodIterator.next();
            Object name = ((JavaMethod) item).getName();
            // Overloads share one key. For example, foo(int) and foo(String) end up as a
            // two-element list under foo.
            Object overloads = methodsMap.get(name);
            if (overloads == null) {
                overloads = new ArrayList();
                methodsMap.put(name, overloads);
            }
            ((List) overloads).add(item);
        }
        methodsByName = methodsMap;

        // Fields use filter alone, not methodFilter.
        Sequence fieldSequence = SequencesKt.filter(CollectionsKt.asSequence(jClass.getFields()), filter);
        LinkedHashMap fieldsMap = new LinkedHashMap<>();
        Iterator fieldIterator = fieldSequence.iterator();
        while (fieldIterator.hasNext()) {
            Object item = fieldIterator.next();
            Object name = ((JavaField) item).getName();
            fieldsMap.put(name, item);
        }
        fieldsByName = fieldsMap;

        // Record components are copied without applying filter, so every component that jClass
        // reports is indexed.
        List recordComponents = new ArrayList<>(jClass.getRecordComponents());
        // The map is sized up front for the component count, with a floor of 16. Three components
        // give a mapCapacity of 5, which is raised to 16, and twenty components give 27.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(recordComponents, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap recordComponentsMap = new LinkedHashMap<>(capacity);
        Iterator componentIterator = recordComponents.iterator();
        while (componentIterator.hasNext()) {
            Object item = componentIterator.next();
            Object name = ((JavaRecordComponent) item).getName();
            recordComponentsMap.put(name, item);
        }
        recordComponentsByName = recordComponentsMap;
    }

    /**
     * Returns null for a name with no field.
     */
    @Override
    public final JavaField findFieldByName(Name name) {
        return (JavaField) fieldsByName.get(name);
    }

    @Override
    public final JavaRecordComponent findRecordComponentByName(Name name) {
        return (JavaRecordComponent) recordComponentsByName.get(name);
    }

    @Override
    public final Collection<JavaMethod> findMethodsByName(Name name) {
        // A name with no methods falls back to an empty list, the same value DeclaredMemberIndex.Empty
        // returns.
        List list = (List) methodsByName.get(name);
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        // For a known name, this returns the map's own ArrayList, not a copy.
        return list;
    }

    @Override
    public final Set<Name> getMethodNames() {
        // This rescans jClass.getMethods() with methodFilter on every call instead of reading
        // methodsByName's keys.
        Sequence methodSequence = SequencesKt.filter(CollectionsKt.asSequence(jClass.getMethods()), methodFilter);

        Set methodNames = new LinkedHashSet<>();
        Iterator methodIterator = methodSequence.iterator();

        while (methodIterator.hasNext()) {
            Object item = methodIterator.next();
            // A name shared by several overloads is added once, so the set has one entry per name,
            // in first-seen order.
            methodNames.add(((JavaNamedElement) item).getName());
        }

        return methodNames;
    }

    @Override
    public final Set<Name> getFieldNames() {
        // Uses filter alone, as fieldsByName does, and returns a new LinkedHashSet on each call.
        Sequence fieldSequence = SequencesKt.filter(CollectionsKt.asSequence(jClass.getFields()), filter);
        Set fieldNames = new LinkedHashSet();
        Iterator fieldIterator = fieldSequence.iterator();
        while (fieldIterator.hasNext()) {
            Object item = fieldIterator.next();
            fieldNames.add(((JavaNamedElement) item).getName());
        }
        return fieldNames;
    }

    @Override
    public final Set<Name> getRecordComponentNames() {
        // Returns the map's live key view, not a copy. No method here changes the map after
        // construction.
        return recordComponentsByName.keySet();
    }
}
