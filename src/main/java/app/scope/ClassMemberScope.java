package app.scope;

import java.util.Collection;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaRecordComponent;
import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * Name-based lookup of a class's fields, nested classes (a record's components) and methods, plus
 * the sets of their names.
 */
public interface ClassMemberScope {

    JavaField getField(Name name);

    JavaRecordComponent getNestedClass(Name name);

    Collection<JavaMethod> getMethods(Name name);

    Set<Name> getFunctionNames();

    Set<Name> getFieldNames();

    Set<Name> getNestedClassNames();

    /**
     * Scope with no members. Single lookups give null, and collection lookups give fixed values
     * from kotlin's stdlib.
     */
    public final class EmptyClassMemberScope implements ClassMemberScope {

        /**
         * A single shared instance is enough because the class has no fields.
         */
        public static final EmptyClassMemberScope instance;

        static {
            instance = new EmptyClassMemberScope();
        }

        @Override
        public final JavaField getField(Name name) {
            return null;
        }

        @Override
        public final JavaRecordComponent getNestedClass(Name name) {
            return null;
        }

        @Override
        public final Collection getMethods(Name name) {
            return CollectionsKt.emptyList();
        }

        @Override
        public final Set<Name> getFunctionNames() {
            return SetsKt.emptySet();
        }

        @Override
        public final Set<Name> getFieldNames() {
            return SetsKt.emptySet();
        }

        @Override
        public final Set<Name> getNestedClassNames() {
            return SetsKt.emptySet();
        }
    }
}
