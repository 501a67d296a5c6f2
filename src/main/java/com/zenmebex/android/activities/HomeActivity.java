package com.zenmebex.android.activities;

import android.os.Bundle;

import com.zenmebex.android.databinding.HomeBinding;

/**
 * The launcher: the home of the active gathering, with its panels; the sliding menu leads to its
 * other features.
 */
public class HomeActivity extends FeatureActivity {
    HomeBinding binding;

    public HomeActivity() {
        super("home", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
