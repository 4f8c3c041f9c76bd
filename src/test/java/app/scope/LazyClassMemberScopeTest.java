/*
 * Builds LazyClassMemberScope over reflected Java classes and checks its name indexes. Fields pass
 * through the member filter, overloads share one name, and absent names give an empty result. An
 * interface's redeclared toString() and hashCode() are dropped while same-named overloads stay,
 * whereas a record's own toString, hashCode and equals remain.
 */
package app.scope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Set;
import java.util.stream.Collectors;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType;
import kotlin.reflect.jvm.internal.impl.name.Name;
import org.junit.Test;

public class LazyClassMemberScopeTest {

    /**
     * The static ORIGIN and the two sum overloads give the filter and the name index something to
     * sort out.
     */
    record Point(int x, int y) {
        static final Point ORIGIN = new Point(0, 0);

        int sum() { return x + y; }

        int sum(int z) { return x + y + z; }
    }

    /**
     * Pairs redeclared Object signatures with same-named overloads that Object lacks, and leaves
     * hashCode without one.
     */
    interface Shape {
        String toString();

        String toString(int radix);

        int hashCode();

        boolean equals(Object other);

        boolean equals(Shape other);

        double area();
    }

    private static Set<String> names(Set<Name> names) {
        return names.stream().map(Name::asString).collect(Collectors.toSet());
    }

    @Test
    public void indexesFieldsComponentsAndMethodsOfARecordByName() {
        LazyClassMemberScope scope = new LazyClassMemberScope(new ReflectJavaClass(Point.class),
                member -> !member.isStatic());

        assertEquals(Set.of("x", "y"), names(scope.getFieldNames()));
        // ORIGIN is static, so the filter keeps it out of the field index.
        assertNull(scope.findFieldByName(Name.identifier("ORIGIN")));
        assertEquals("x", scope.findFieldByName(Name.identifier("x")).getName().asString());
        assertEquals(Set.of("x", "y"), names(scope.getRecordComponentNames()));
        assertEquals("y", scope.findRecordComponentByName(Name.identifier("y")).getName().asString());
        // Both overloads sit under one name.
        assertEquals(2, scope.findMethodsByName(Name.identifier("sum")).size());
        // A class's own toString, hashCode and equals(Object) stay in the index.
        assertEquals(Set.of("x", "y", "sum", "toString", "hashCode", "equals"), names(scope.getMethodNames()));
        // A missing name gives an empty collection, not null.
        assertEquals(0, scope.findMethodsByName(Name.identifier("missing")).size());
    }

    @Test
    public void leavesOutObjectMethodsDeclaredByAnInterface() {
        LazyClassMemberScope scope = new LazyClassMemberScope(new ReflectJavaClass(Shape.class), member -> true);

        assertEquals(Set.of("toString", "equals", "area"), names(scope.getMethodNames()));
        // The single toString left is the one taking an int.
        assertEquals(1, scope.findMethodsByName(Name.identifier("toString")).iterator().next().getValueParameters().size());
        JavaClassifierType equalsParameter = (JavaClassifierType) scope.findMethodsByName(Name.identifier("equals"))
                .iterator().next().getValueParameters().get(0).getType();
        assertEquals("Shape", equalsParameter.getClassifier().getName().asString());
        // hashCode has no overload, so nothing remains under that name.
        assertEquals(0, scope.findMethodsByName(Name.identifier("hashCode")).size());
    }
}
