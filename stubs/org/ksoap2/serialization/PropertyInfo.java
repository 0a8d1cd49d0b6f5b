// Stand-in for ksoap2, which is not served here: one named request parameter, sent as its value's text.
package org.ksoap2.serialization;

public class PropertyInfo {

    String name;
    Object value;
    /** Kept as given; the stand-in writes every value as text. */
    Object type;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
