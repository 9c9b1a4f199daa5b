package com.example.bzc.myteacher.reader.pass;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.testsupport.StandIn;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import apistandin.ApiStandIn;

/**
 * Steps of the tests of passes, classes and tasks.
 * start: runs the API stand-in over a copy of stubs/api-data in which some answers are replaced,
 * for the branches that the kept answers don't reach (other codes, other lists).
 * until: runs the main looper until a condition holds. StandIn.settle can return before a request
 * starts, when the pool hands it to a new thread that has not begun to run.
 * row: a view of a list row, scrolled to and laid out.
 */
public final class Steps {
    private Steps() {
    }

    /** Pairs of data path (e.g. "GET/v1/book/check/through.json") and the answer to keep there. */
    public static ApiStandIn start(String... pathsAndAnswers) throws Exception {
        Path copy = Files.createTempDirectory("api-data");
        Path from = StandIn.DATA.toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = copy.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        for (int i = 0; i < pathsAndAnswers.length; i += 2) {
            answer(copy.toFile(), pathsAndAnswers[i], pathsAndAnswers[i + 1]);
        }
        ApiStandIn standIn = new ApiStandIn(copy.toFile(), 0);
        System.setProperty("reader.api.base", standIn.baseUrl());
        return standIn;
    }

    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            StandIn.settle();
        }
        StandIn.settle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("still not so after waiting");
        }
    }

    public static View row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        StandIn.advance(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void answer(File dir, String path, String json) throws IOException {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
