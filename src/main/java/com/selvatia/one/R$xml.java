package com.selvatia.one;

/**
 * XML resource IDs. The values are build-generated and only match the resource table packaged with
 * the same build.
 */
public final class R$xml {

    private R$xml() {
    }

    public static final int backup_rules = 2131755009;

    public static final int data_extraction_rules = 2131755010;

    public static final int network_security_config = 2131755012;

    public static final int path_cache = 2131755013;

}
