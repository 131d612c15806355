/*
 * Mutable holder for one object, read and replaced through its accessors.
 */
package ads.banner;

public class ValueHolder {

    public Object value;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

}
