package com.tibco.adapter.bw.migration.adapter2adapter.util;

/**
 * Shared-resource property descriptor, the value type of MigrationHelper's descriptor map (which
 * nothing fills).
 */
public class SrPropertyDesc {
}
