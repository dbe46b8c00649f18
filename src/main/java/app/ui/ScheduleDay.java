package app.ui;

/**
 * One program of a schedule group: up to 5 slots, times in minutes (an end of 1440 is 24:00, 0 an unused slot).
 */
public class ScheduleDay {
    public final int[] mode = new int[5];
    public final int[] start = new int[5];
    public final int[] end = new int[5];
}
