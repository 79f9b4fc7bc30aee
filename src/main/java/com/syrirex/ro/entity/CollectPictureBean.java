/*
 * Serializable response holder with a code, a message, a total count and an empty nested data
 * type.
 */
package com.syrirex.ro.entity;

import java.io.Serializable;

public class CollectPictureBean implements Serializable {

    public String code;
    public Data data;
    public String message;
    public Integer totalCount;

    class Data{}


}
