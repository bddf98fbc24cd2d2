/*
 * Holds four xml resource IDs copied from R.xml under the same names; the private constructor
 * blocks instantiation.
 */
package com.selvatia.one;

public final class R$xml {

    private R$xml() {
    }

    public static final int backup_rules = R.xml.backup_rules;

    public static final int data_extraction_rules = R.xml.data_extraction_rules;

    public static final int network_security_config = R.xml.network_security_config;

    public static final int path_cache = R.xml.path_cache;

}
