package com.rendador.meridians.bean;

/**
 * The bought chat time with an expert (MeridiansExperts/checkMeridiansIM): the server's time and
 * the end of the bought time (seconds), and the server's signature over them (see MD5JL).
 */
public class MeridiansIMBean {
    private String sign;
    private String time;
    private String end_time;

    public String getSign() {
        return sign;
    }

    public String getTime() {
        return time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
