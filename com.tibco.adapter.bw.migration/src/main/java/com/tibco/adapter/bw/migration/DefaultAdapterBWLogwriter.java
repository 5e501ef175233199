/*
 * Passes adapter-framework LogWriter output to the migration ILogger. Plain messages and info go
 * to info, errors to error and warnings to warn, while indent and outdent do nothing, so nesting
 * is not shown.
 */
package com.tibco.adapter.bw.migration;

import com.tibco.amf.adapter.logging.LogWriter;
import com.tibco.bw.migration.ILogger;

public class DefaultAdapterBWLogwriter implements LogWriter {
    private final ILogger ilogger;

    public DefaultAdapterBWLogwriter(ILogger ilogger) {
        this.ilogger = ilogger;
    }

    @Override
    public void writeMessage(String message) {
        ilogger.info(message);
    }

    @Override
    public void indent() {
    }

    @Override
    public void outdent() {
    }

    @Override
    public void writeError(String error) {
        ilogger.error(error);
    }

    @Override
    public void writeWarning(String warning) {
        ilogger.warn(warning);
    }

    @Override
    public void writeInfo(String info) {
        ilogger.info(info);
    }

}
