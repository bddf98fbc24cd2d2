/*
 * Tile service for slot 5; sets tileIndex right after super.onCreate.
 */
package com.selvatia.core.b.tile;

public class TileService5 extends BaseTileService {
    @Override
    public void onCreate() {
        super.onCreate();
        tileIndex = 5;
    }
}
