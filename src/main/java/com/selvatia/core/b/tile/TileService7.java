/*
 * Tile service for slot 7; sets tileIndex right after super.onCreate.
 */
package com.selvatia.core.b.tile;

public class TileService7 extends BaseTileService {
    @Override
    public void onCreate() {
        super.onCreate();
        tileIndex = 7;
    }
}
