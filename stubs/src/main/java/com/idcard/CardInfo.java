// Stand-in for the ID-card OCR engine (com.idcard): no engine on this host.
package com.idcard;

import java.io.Serializable;
import java.util.EnumMap;

public class CardInfo implements Serializable {
    private final EnumMap<TFieldID, String> fields = new EnumMap<>(TFieldID.class);
    private String allinfo;

    public void setFieldString(TFieldID id, String value) {
        fields.put(id, value);
    }

    public String getFieldString(TFieldID id) {
        return fields.get(id);
    }

    public void setAllinfo(String allinfo) {
        this.allinfo = allinfo;
    }

    public String getAllinfo() {
        return allinfo;
    }
}
