// Replacement for DataReporter's IReport (com.iget.datareporter, served by no registry here): see DataReporter.
package com.iget.datareporter;

public interface IReport {
    /** One batch to upload; answer it with uploadSucess(key) or uploadFailed(key). */
    void upload(long key, byte[][] data);
}
