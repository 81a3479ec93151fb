/*
 * Serializable class record holding only its id, sent between screens as the classbean Intent
 * extra.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;

public class ClazzBean implements Serializable {
    public String id;
}
