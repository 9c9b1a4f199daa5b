package com.example.bzc.myteacher.reader.testsupport;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import apistandin.ApiStandIn;

/**
 * Runs the API stand-in on a copy of stubs/api-data in which a test replaces some answers, and
 * lets the test replace more while it runs. Stop it with StandIn.stop.
 */
public final class StandInCopy {

    private StandInCopy() {
    }

    /** Copies the data into dir, writes the given answers (path under the data, JSON, ...), starts. */
    public static ApiStandIn start(File dir, String... pathsAndAnswers) throws IOException {
        Path from = StandIn.DATA.toPath();
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk visits a directory before its entries, so createDirectories has made a
            // file's parent before that file is copied; REPLACE_EXISTING lets a reused dir be
            // overwritten.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path to = dir.toPath().resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Arguments are read as path/answer pairs, e.g. ("a.json", "{}", "b.json", "[]") writes
        // two files; an odd count throws ArrayIndexOutOfBoundsException on the missing answer.
        for (int i = 0; i < pathsAndAnswers.length; i += 2) {
            put(dir, pathsAndAnswers[i], pathsAndAnswers[i + 1]);
        }
        // The given answers are written before the start, so they are in place for the first
        // request.
        return StandIn.start(dir);
    }

    /** Replaces one answer, e.g. put(dir, "GET/v1/feedback.json", "{...}"). */
    public static void put(File dir, String path, String json) throws IOException {
        File file = new File(dir, path);
        // mkdirs lets put add a file in a folder the copy lacks, and Files.write truncates an
        // existing file.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
