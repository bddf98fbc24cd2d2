/*
 * Tile service for slot 9; sets tileIndex right after super.onCreate.
 */
package com.selvatia.core.b.tile;

public class TileService9 extends BaseTileService {
    @Override
    public void onCreate() {
        super.onCreate();
        tileIndex = 9;
    }
}
