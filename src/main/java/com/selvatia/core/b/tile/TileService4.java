/*
 * Tile service for slot 4; sets tileIndex right after super.onCreate.
 */
package com.selvatia.core.b.tile;

public class TileService4 extends BaseTileService {
    @Override
    public void onCreate() {
        super.onCreate();
        tileIndex = 4;
    }
}
