/*
 * Int-valued setters for hour, minute, second, period and mode, getters for all but period, plus
 * isPm.
 */
package app.ui;

public interface TimeState {
    void setHour(int index);

    void setMinute(int index);

    void setSecond(int index);

    void setPeriod(int index);

    void setMode(int index);

    int getSecond();

    boolean isPm();

    int getHour();

    int getMinute();

    int getMode();
}
