/*
 * Shared helpers the pass tests build on, wrapping StandIn and StandInCopy. The class holds no
 * state, and every wait runs the same main looper that StandIn controls, so calls interleave with
 * the activities under test in order.
 */
package com.example.bzc.myteacher.reader.pass;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bzc.myteacher.reader.testsupport.StandIn;
import com.example.bzc.myteacher.reader.testsupport.StandInCopy;

import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apistandin.ApiStandIn;

/**
 * Steps of the tests of passes, classes and tasks.
 * start: runs the API stand-in over a copy of stubs/api-data in which some answers are replaced,
 * for the branches that the kept answers don't reach (other codes, other lists).
 * until: runs the main looper until a condition holds.
 * row: a view of a list row, scrolled to and laid out.
 */
public final class Steps {
    private Steps() {
    }

    /** Pairs of data path (e.g. "GET/v1/book/check/through.json") and the answer to keep there. */
    public static ApiStandIn start(String... pathsAndAnswers) throws Exception {
        // Each call gets a fresh temporary directory, so answers replaced for one test never carry
        // into another.
        return StandInCopy.start(Files.createTempDirectory("api-data").toFile(), pathsAndAnswers);
    }

    public static void until(BooleanSupplier condition) {
        // At most 500 settles; the condition is checked before each one, so the loop ends early
        // once it holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            StandIn.settle();
        }
        // One more settle lets any work queued by the last state change finish before the final
        // check.
        StandIn.settle();
        // Throwing AssertionError makes a timeout fail the test like any other assertion.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("still not so after waiting");
        }
    }

    public static View row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        // Advancing the clock lets the RecyclerView lay out the scrolled row; without a layout,
        // findViewHolderForAdapterPosition returns null.
        StandIn.advance(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
