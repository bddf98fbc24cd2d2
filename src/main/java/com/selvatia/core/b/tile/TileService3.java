/*
 * Tile service for slot 3; sets tileIndex right after super.onCreate.
 */
package com.selvatia.core.b.tile;

public class TileService3 extends BaseTileService {
    @Override
    public void onCreate() {
        super.onCreate();
        tileIndex = 3;
    }
}
