/*
 * Supplies a fixed table of Indian state and region names, each paired with lati and longi values,
 * as a list of BeanLocation objects. adddata appends every entry to the list held in the field and
 * returns that same list, so the caller shares it rather than getting a copy. Several names are
 * aliases that reuse another entry's values, and the list keeps insertion order.
 */
package com.teldatro.mobilenumbertracker.location;

import java.util.ArrayList;

public class MapBean {

    /**
     * Starts empty for each MapBean and is filled only by adddata; nothing clears it, so a second
     * call on the same instance appends all 49 entries again and every name then appears twice as
     * often.
     */
    private  ArrayList<BeanLocation> bean = new ArrayList<BeanLocation>();

    /**
     * The order is fixed by the statements below, so index positions in the returned list are the
     * same for every fresh MapBean.
     */
    public ArrayList<BeanLocation> adddata() {

        BeanLocation bean1Point3 = new BeanLocation("Andhra Pradesh", 16.544893, 81.52124);
        bean.add(bean1Point3);


        BeanLocation bean1Point4 = new BeanLocation("Andaman and Nicobar", 12.0945048, 92.7454015);
        bean.add(bean1Point4);


        // Some names carry a trailing space, as here and in "Daman and Diu ", "Jharkhand ",
        // "Manipur " and "Meghalaya "; a comparison by exact text must include that space.
        BeanLocation bean1Point5 = new BeanLocation("Arunachal Pradesh ", 28.0480165, 94.4806805);
        bean.add(bean1Point5);


        BeanLocation bean1Point6 = new BeanLocation("Assam", 26.0533574, 92.8493994);
        bean.add(bean1Point6);


        BeanLocation bean1Point7 = new BeanLocation("Bihar", 25.903799, 85.803761);
        bean.add(bean1Point7);


        BeanLocation bean1Point8 = new BeanLocation("Chhattisgarh", 20.9506201, 82.3214641);
        bean.add(bean1Point8);


        BeanLocation bean1Point9 = new BeanLocation("Chandigarh union territory", 30.7350815, 76.7635289);
        bean.add(bean1Point9);


        BeanLocation bean1Point10 = new BeanLocation("Daman and Diu ", 20.417308, 72.8638011);
        bean.add(bean1Point10);

        BeanLocation bean1Point11 = new BeanLocation("Dadra and Nagar Haveli union territory", 20.2073949, 73.0737605);
        bean.add(bean1Point11);


        BeanLocation bean1Point13 = new BeanLocation("Delhi", 28.52729, 77.2089851);
        bean.add(bean1Point13);


        // New Delhi repeats Delhi's lati and longi exactly, so both names carry the same point.
        BeanLocation bean1Point14 = new BeanLocation("New Delhi", 28.52729, 77.2089851);
        bean.add(bean1Point14);


        BeanLocation bean1Point15 = new BeanLocation("Goa", 15.3491144, 74.0149304);
        bean.add(bean1Point15);


        BeanLocation bean1Point16 = new BeanLocation("Gujarat", 22.4168315, 71.334013);
        bean.add(bean1Point16);


        BeanLocation bean1Point17 = new BeanLocation("Haryana", 29.282929, 76.026532);
        bean.add(bean1Point17);

        BeanLocation bean1Point18 = new BeanLocation("Himachal Pradesh", 31.8202135, 77.2953899);
        bean.add(bean1Point18);


        // This combined name has values of its own, different from both the Bihar and the
        // Jharkhand entries.
        BeanLocation bean1Point19 = new BeanLocation("Bihar & Jharkhand", 24.808786, 84.380493);
        bean.add(bean1Point19);


        BeanLocation bean1Point20 = new BeanLocation("Jammu & Kashmir", 33.8988484, 76.5281788);
        bean.add(bean1Point20);


        BeanLocation bean1Point21 = new BeanLocation("Jharkhand ", 23.650877, 85.635578);
        bean.add(bean1Point21);


        BeanLocation bean1Point22 = new BeanLocation("Karnataka", 15.0172605, 76.3394544);
        bean.add(bean1Point22);


        BeanLocation bean1Point23 = new BeanLocation("Kerala", 10.5415986, 76.1302717);
        bean.add(bean1Point23);


        BeanLocation bean1Point24 = new BeanLocation("Lakshadweep", 8.2954136, 73.0489823);
        bean.add(bean1Point24);

        BeanLocation bean1Point25 = new BeanLocation("Madhya Pradesh", 23.9740114, 78.4229611);

        bean.add(bean1Point25);


        BeanLocation bean1Point29 = new BeanLocation("Maharashtra", 18.8151606, 76.7751435);
        bean.add(bean1Point29);

        BeanLocation bean1Point30 = new BeanLocation("Manipur ", 24.7639609, 93.857159);
        bean.add(bean1Point30);


        BeanLocation bean1Point31 = new BeanLocation("Meghalaya ", 25.5768819, 91.30897);
        bean.add(bean1Point31);


        BeanLocation bean1Point32 = new BeanLocation("Mizoram", 23.2320485, 92.84802);
        bean.add(bean1Point32);


        BeanLocation bean1Point33 = new BeanLocation("Nagaland", 26.1170955, 94.2861465);
        bean.add(bean1Point33);


        BeanLocation bean1Point34 = new BeanLocation("Odisha", 20.1915077, 84.435996);
        bean.add(bean1Point34);


        BeanLocation bean1Point35 = new BeanLocation("Puducherry", 11.9143535, 79.7371936);
        bean.add(bean1Point35);



        BeanLocation bean1Point36 = new BeanLocation("Punjab", 31.0182739, 75.4011691);
        bean.add(bean1Point36);

        BeanLocation bean1Point38 = new BeanLocation("Rajasthan", 26.6282755, 73.873897);
        bean.add(bean1Point38);


        BeanLocation bean1Point39 = new BeanLocation("Sikkim", 27.598493, 88.4663219);
        bean.add(bean1Point39);



        BeanLocation bean1Point40 = new BeanLocation("Tamil Nadu", 10.7870368, 78.2885026);
        bean.add(bean1Point40);

        BeanLocation bean1Point41 = new BeanLocation("Telangana", 17.8760325, 79.2727065);
        bean.add(bean1Point41);

        BeanLocation bean1Point43 = new BeanLocation("Tripura", 23.7313935, 91.7434664);
        bean.add(bean1Point43);


        BeanLocation bean1Point44 = new BeanLocation("Uttar Pradesh", 27.141237, 80.8819896);
        bean.add(bean1Point44);


        BeanLocation bean1Point45 = new BeanLocation("Uttarakhand", 30.08237, 79.3116202);
        bean.add(bean1Point45);

        BeanLocation bean1Point46 = new BeanLocation("West Bengal", 24.3837862, 87.8505134);
        bean.add(bean1Point46);

        // From here on the entries are extra names that reuse values already in the list. This
        // first Mumbai entry copies West Bengal's values, and the next one copies Maharashtra's.
        BeanLocation bean1Point47 = new BeanLocation("Mumbai", 24.3837862, 87.8505134);
        bean.add(bean1Point47);

        // The name Mumbai therefore appears twice with different values, and insertion order puts
        // the one with West Bengal's values first.
        BeanLocation bean1Point48 = new BeanLocation("Mumbai", 18.8151606, 76.7751435);
        bean.add(bean1Point48);

        // Uttar Pradesh(E), and Uttar Pradesh(W) further down, both reuse the Uttar Pradesh
        // values.
        BeanLocation bean1Point49 = new BeanLocation("Uttar Pradesh(E)", 27.141237, 80.8819896);
        bean.add(bean1Point49);

        BeanLocation bean1Point50 = new BeanLocation("Kolkata", 24.3837862, 87.8505134);
        bean.add(bean1Point50);

        // J & K repeats the Jammu & Kashmir values under a shorter spelling.
        BeanLocation bean1Point51 = new BeanLocation("J & K", 33.8988484, 76.5281788);
        bean.add(bean1Point51);


        // Chennai, Tamilnadu incl. Chennai and Tamilnadu all carry the Tamil Nadu values.
        BeanLocation bean1Point52 = new BeanLocation("Chennai", 10.7870368, 78.2885026);
        bean.add(bean1Point52);


        BeanLocation bean1Point53 = new BeanLocation("Tamilnadu incl. Chennai", 10.7870368, 78.2885026);
        bean.add(bean1Point53);


        // North East India reuses the Arunachal Pradesh values.
        BeanLocation bean1Point54 = new BeanLocation("North East India", 28.0480165, 94.4806805);
        bean.add(bean1Point54);


        BeanLocation bean1Point55 = new BeanLocation("Uttar Pradesh(W)", 27.141237, 80.8819896);
        bean.add(bean1Point55);


        BeanLocation bean1Point56 = new BeanLocation("Tamilnadu", 10.7870368, 78.2885026);
        bean.add(bean1Point56);


        // West Bengal & AN, like Kolkata, reuses the West Bengal values.
        BeanLocation bean1Point57 = new BeanLocation("West Bengal & AN", 24.3837862, 87.8505134);
        bean.add(bean1Point57);

        // Later edits the caller makes to the returned list also change this instance's list.
        return bean;
    }

}
