package com.teltedor.ijiajia.parser;

import android.content.Context;

import com.teltedor.ijiajia.model.City;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Loads the city list from assets once and keeps it sorted for the life of the process.
 */
public class CityRepository {
    private static List<City> cities = null;

    public static List<City> getCities(Context context) {
        // Only the first call reads assets. Later calls return the same cached list whatever
        // context they pass.
        if (cities == null) {
            cities = FileUtil.readCitiesFromAssets(context);
            Collections.sort(cities, new CityComparator());
        }
        return cities;
    }

    public static class CityComparator implements Comparator<City> {
        @Override
        public int compare(City city1, City city2) {
            return compareCities(city1, city2);
        }

        /**
         * Sorts by letter ignoring case, then by name ignoring case. "b" and "B" tie on the letter
         * and fall through to the name. Returns 0 when either city is null, or when either city's
         * letter or name is null.
         */
        public int compareCities(City city1, City city2) {
            int letterCompared = 0;
            if (city1 != null && city2 != null) {

                String letter1 = city1.getLetter();
                String letter2 = city2.getLetter();
                if (letter1 != null && letter2 != null) {
                    letterCompared = letter1.compareToIgnoreCase(letter2);
                    if (letterCompared == 0) {
                        String chinese1 = city1.getName();
                        String chinese2 = city2.getName();
                        if (chinese1 != null && chinese2 != null) {
                            letterCompared = chinese1.compareToIgnoreCase(chinese2);
                        }
                    }
                }
            }
            return letterCompared;
        }
    }
}
