/*
 * Tile service for slot 2; sets tileIndex right after super.onCreate.
 */
package com.selvatia.core.b.tile;

public class TileService2 extends BaseTileService {
    @Override
    public void onCreate() {
        super.onCreate();
        tileIndex = 2;
    }
}
