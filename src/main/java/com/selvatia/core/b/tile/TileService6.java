/*
 * Tile service for slot 6; sets tileIndex right after super.onCreate.
 */
package com.selvatia.core.b.tile;

public class TileService6 extends BaseTileService {
    @Override
    public void onCreate() {
        super.onCreate();
        tileIndex = 6;
    }
}
