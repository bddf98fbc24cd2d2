/*
 * Tile service for slot 8; sets tileIndex right after super.onCreate.
 */
package com.selvatia.core.b.tile;

public class TileService8 extends BaseTileService {
    @Override
    public void onCreate() {
        super.onCreate();
        tileIndex = 8;
    }
}
