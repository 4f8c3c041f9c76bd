package app.scope;

import java.util.Collection;
import java.util.Set;

/**
 * Name-based lookup of a class's fields, nested classes and methods, plus the sets of their names.
 */
public interface ClassMemberScope {

    q8.n_2 getField(z8.d_2 name);

    q8.v getNestedClass(z8.d_2 name);

    Collection<q8.q_2> getMethods(z8.d_2 name);

    Set<z8.d_2> getFunctionNames();

    Set<z8.d_2> getFieldNames();

    Set<z8.d_2> getNestedClassNames();

    /**
     * Scope with no members. Single lookups give null, and collection lookups give fixed values
     * from b7.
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
        public final q8.n_2 getField(z8.d_2 name) {
            return null;
        }

        @Override
        public final q8.v getNestedClass(z8.d_2 name) {
            return null;
        }

        @Override
        public final Collection getMethods(z8.d_2 name) {
            return b7.s_2.o;
        }

        @Override
        public final Set<z8.d_2> getFunctionNames() {
            return b7.u_2.o;
        }

        @Override
        public final Set<z8.d_2> getFieldNames() {
            return b7.u_2.o;
        }

        @Override
        public final Set<z8.d_2> getNestedClassNames() {
            return b7.u_2.o;
        }
    }
}
