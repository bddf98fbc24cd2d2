/*
 * Tile service for slot 1; sets tileIndex right after super.onCreate.
 */
package com.selvatia.core.b.tile;

public class TileService1 extends BaseTileService {
    @Override
    public void onCreate() {
        super.onCreate();
        tileIndex = 1;
    }
}
