/*
 * Wraps a single string value in its one public field.
 */
package com.selvatia.core.bean.wo;

public class BdWo {
    public String bd;
}
