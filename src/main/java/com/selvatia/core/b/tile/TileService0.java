/*
 * Tile service for slot 0; sets tileIndex right after super.onCreate.
 */
package com.selvatia.core.b.tile;

public class TileService0 extends BaseTileService {
    @Override
    public void onCreate() {
        super.onCreate();
        tileIndex = 0;
    }
}
