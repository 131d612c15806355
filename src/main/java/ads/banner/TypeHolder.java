/*
 * Mutable pair binding a TypeFactory to a data class, exposed through getters; both fields are
 * also public.
 */
package ads.banner;

public class TypeHolder {

    public TypeFactory factory;
    public Class<?> dataClass;

    public TypeHolder(TypeFactory factory, Class<?> dataClass) {
        this.factory = factory;
        this.dataClass = dataClass;
    }

    public TypeFactory getFactory() {
        return factory;
    }

    public Class<?> getDataClass() {
        return dataClass;
    }
}
