// Small working replacement for DataReporter (com.iget.datareporter), served by no registry here. It keeps each
// pushed record as a file under the given folder, hands the oldest ones to IReport.upload in batches (as soon as
// reportCount records wait, and every reportingInterval ms otherwise), deletes a batch on uploadSucess and keeps
// it for a retry after retryInterval seconds on uploadFailed. Records older than expiredTime seconds are dropped,
// and the folder is kept under fileMaxSize bytes by dropping the oldest records.
package com.iget.datareporter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DataReporter {
    private final File folder;
    private final IReport report;
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
    private final Map<Long, List<File>> inFlight = new HashMap<>();
    private long expiredSeconds = 7 * 24 * 60 * 60;
    private int reportCount = 10;
    private long reportingIntervalMs = 10_000;
    private long fileMaxSize = 1024 * 1024;
    private long retryIntervalSeconds = 10;
    private long nextKey = 1;
    private long sequence;
    private long retryAfter;
    private boolean started;

    private DataReporter(String cachePath, IReport report) {
        this.folder = new File(cachePath);
        this.report = report;
        folder.mkdirs();
    }

    public static DataReporter makeDataReporter(String uuid, String cachePath, String encryptKey, IReport report) {
        return new DataReporter(cachePath, report);
    }

    public void setExpiredTime(long seconds) {
        expiredSeconds = seconds;
    }

    public void setReportCount(int count) {
        reportCount = count;
    }

    public void setReportingInterval(long milliseconds) {
        reportingIntervalMs = milliseconds;
    }

    public void setFileMaxSize(int bytes) {
        fileMaxSize = bytes;
    }

    public void setRetryInterval(long seconds) {
        retryIntervalSeconds = seconds;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        worker.scheduleWithFixedDelay(this::uploadWaiting, reportingIntervalMs, reportingIntervalMs, TimeUnit.MILLISECONDS);
    }

    public synchronized void push(byte[] data) {
        File record = new File(folder, System.currentTimeMillis() + "_" + (sequence++) + ".rec");
        try {
            Files.write(record.toPath(), data);
        } catch (IOException e) {
            return;
        }
        trim();
        if (waiting().size() >= reportCount) {
            reaWaken();
        }
    }

    /** Tries an upload now. */
    public void reaWaken() {
        if (started) {
            worker.execute(this::uploadWaiting);
        }
    }

    public synchronized void uploadSucess(long key) {
        List<File> batch = inFlight.remove(key);
        if (batch != null) {
            batch.forEach(File::delete);
        }
    }

    public synchronized void uploadFailed(long key) {
        if (inFlight.remove(key) != null) {
            retryAfter = System.currentTimeMillis() + retryIntervalSeconds * 1000;
        }
    }

    private void uploadWaiting() {
        long key;
        byte[][] data;
        synchronized (this) {
            if (!inFlight.isEmpty() || System.currentTimeMillis() < retryAfter) {
                return;
            }
            List<File> records = waiting();
            if (records.isEmpty()) {
                return;
            }
            List<File> batch = new ArrayList<>(records.subList(0, Math.min(reportCount, records.size())));
            data = new byte[batch.size()][];
            try {
                for (int i = 0; i < batch.size(); i++) {
                    data[i] = Files.readAllBytes(batch.get(i).toPath());
                }
            } catch (IOException e) {
                return;
            }
            key = nextKey++;
            inFlight.put(key, batch);
        }
        report.upload(key, data);
    }

    /** The records not yet uploaded, oldest first, less the expired ones (deleted). */
    private List<File> waiting() {
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".rec"));
        List<File> records = new ArrayList<>();
        long oldest = System.currentTimeMillis() - expiredSeconds * 1000;
        for (File file : files == null ? new File[0] : files) {
            if (file.lastModified() < oldest) {
                file.delete();
            } else {
                records.add(file);
            }
        }
        records.sort(Comparator.comparingLong(DataReporter::created).thenComparingLong(DataReporter::sequence));
        return records;
    }

    private void trim() {
        List<File> records = waiting();
        long total = records.stream().mapToLong(File::length).sum();
        for (File file : records) {
            if (total <= fileMaxSize) {
                break;
            }
            total -= file.length();
            file.delete();
        }
    }

    private static long created(File file) {
        return Long.parseLong(file.getName().split("_")[0]);
    }

    private static long sequence(File file) {
        return Long.parseLong(file.getName().split("[_.]")[1]);
    }
}
