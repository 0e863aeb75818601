package com.pritania.config;

public class Config {
    // The backend's address; the backend stand-in listens on port 8080 by default.
    public static String BASE_URL = "http://127.0.0.1:8080/";
    // Seconds between interstitials while MainActivity is in front; 0 or less turns them off.
    public static int INSERT_TIME = 60;
}
