/*
 * Mutable holder for an AdapterService, which stays null until setAdapterService is called;
 * getAdapterService returns the last value set.
 */
package com.tibco.adapter.bw.migration.adapter2adapter.util;

import com.tibco.amf.adapter.model.gac.AdapterService;
import com.tibco.bw.palette.adapter.model.adapter.AdapterActivity;

public class AEMigrationContext {
    private AdapterService adapterService;
    private AdapterActivity adapterActivity;
    public AdapterService getAdapterService() {
        return adapterService;
    }
    public void setAdapterService(AdapterService adapterService) {
        this.adapterService = adapterService;
    }
   
}
