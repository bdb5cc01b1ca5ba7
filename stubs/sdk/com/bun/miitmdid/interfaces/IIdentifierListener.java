// Stand-in for the MSA OAID SDK (which can't be had here), written from the app's calls.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
