/* Stand-in for BluetoothKit's scan request (library not served): a row of LE and classic scans,
 * each run for its duration in milliseconds. */
package com.inuker.bluetooth.library.search;

import java.util.ArrayList;
import java.util.List;

public class SearchRequest {
    private final List<Task> tasks;

    public static class Task {
        public final boolean le;
        public final int duration;

        Task(boolean le, int duration) {
            this.le = le;
            this.duration = duration;
        }
    }

    private SearchRequest(List<Task> tasks) {
        this.tasks = tasks;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public static class Builder {
        private final List<Task> tasks = new ArrayList<>();

        public Builder searchBluetoothLeDevice(int duration) {
            tasks.add(new Task(true, duration));
            return this;
        }

        public Builder searchBluetoothClassicDevice(int duration) {
            tasks.add(new Task(false, duration));
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(new ArrayList<>(tasks));
        }
    }
}
