package com.taobao.weex.ui.action;

/**
 * Stand-in for the Weex host API: what the page says of a component, here its ref and type.
 */
public class BasicComponentData {
    public final String ref;
    public final String componentType;

    public BasicComponentData(String ref, String componentType) {
        this.ref = ref;
        this.componentType = componentType;
    }
}
