/*
 * Supplies the pages of a tabbed pager: the page count is fixed by the constructor, position 0
 * builds a PinCodeViewDetails fragment and position 1 a PostOfficeName fragment.
 */
package com.teldatro.mobilenumbertracker.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.teldatro.mobilenumbertracker.Fragments.PinCodeViewDetails;
import com.teldatro.mobilenumbertracker.Fragments.PostOfficeName;

public class AdapterFragment extends FragmentStatePagerAdapter
{

    /**
     * Page count reported to the pager.
     */
    int number;

    public AdapterFragment(FragmentManager fragmentManager, int number)
    {
        super(fragmentManager);
        this.number = number;
    }


    @Override
    public int getCount() {
        return number;
    }

    @Override
    public Fragment getItem(int position)
    {

        // Any position other than 0 or 1 yields null.
        switch (position)
        {
            case 0:
                return new PinCodeViewDetails();
            case 1:
                return new PostOfficeName();

            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every position except 0 gets the "Post Office" title, whatever the count.
        return position == 0 ? "Pin Code" : "Post Office";
    }

}
