package com.norvidor.rmt.activity;

import com.norvidor.rmt.net.data.FirmwareVersionResult;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token that keeps the generic type ArrayList of VersionInfo, which erasure would
 * otherwise drop. Gson can then parse a JSON array into typed version entries.
 */
final class FirmwareVersionListType extends TypeToken<ArrayList<FirmwareVersionResult.VersionInfo>> {
    /**
     * Holds a reference to the version query task that builds this token.
     */
    final FirmwareUpdateActivity.VersionQueryTask owner;

    FirmwareVersionListType(FirmwareUpdateActivity.VersionQueryTask owner) {
        this.owner = owner;
    }
}
