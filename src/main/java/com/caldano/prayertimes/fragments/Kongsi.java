package com.caldano.prayertimes.fragments;

/**
 * Holds the values Solat_Fragment shares with the other parts of the app: today's times, the
 * dates, the method label and the location name. The values are static, so every instance sees
 * the same ones.
 */
public class Kongsi {

    static String waktuSubuh, waktuZohor, waktuAsar, waktuMaghrib, waktuIsyak;
    static String masehiHijrah, methodCalculation, methodLokasi;

    public static void setWaktuSubuh(String waktu) {
        waktuSubuh = waktu;
    }

    public static void setWaktuZohor(String waktu) {
        waktuZohor = waktu;
    }

    public static void setWaktuAsar(String waktu) {
        waktuAsar = waktu;
    }

    public static void setWaktuMaghrib(String waktu) {
        waktuMaghrib = waktu;
    }

    public static void setWaktuIsyak(String waktu) {
        waktuIsyak = waktu;
    }

    public static void setMasehiHijrah(String tarikh) {
        masehiHijrah = tarikh;
    }

    public static void setMethodCalculation(String method) {
        methodCalculation = method;
    }

    public static void setMethodLokasi(String lokasi) {
        methodLokasi = lokasi;
    }
}
