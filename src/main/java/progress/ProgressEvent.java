/*
 * Wraps one speed reading in the nested data.stats.speed path that listeners read. The values are
 * final, and only ProgressEvent can build Data and Stats.
 */
package progress;

/**
 * A transfer event; data.stats.speed is the speed at that moment in KB/s.
 */
public final class ProgressEvent {
    public final Data data;

    public ProgressEvent(int speed) {
        this.data = new Data(speed);
    }

    public static final class Data {
        public final Stats stats;

        Data(int speed) {
            this.stats = new Stats(speed);
        }
    }

    public static final class Stats {
        public final int speed;

        Stats(int speed) {
            this.speed = speed;
        }
    }
}
