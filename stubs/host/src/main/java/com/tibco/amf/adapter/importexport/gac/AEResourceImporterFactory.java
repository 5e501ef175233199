/* Stand-in for the host product's importer of one kind of designer file (the value type of the importer registry). */
package com.tibco.amf.adapter.importexport.gac;

public class AEResourceImporterFactory {
}
