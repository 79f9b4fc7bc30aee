/*
 * Generic event carrying an integer code and a payload of type T.
 */
package com.syrirex.ro.event;

public class EventBusEvent<T> {
    public int code;
    public T data;
}
