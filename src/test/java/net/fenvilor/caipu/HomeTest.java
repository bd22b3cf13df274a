package net.fenvilor.caipu;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import net.fenvilor.caipu.ui.activity.HomeFragmentActivity;

import org.junit.Test;

public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsHotCategoriesAndRecommendedRecipesFromTheServer() {
        HomeFragmentActivity activity = launch(HomeFragmentActivity.class, new Intent());
        List<String> shown = texts(activity.findViewById(R.id.scrollView));
        assertTrue(shown.toString(), shown.contains("家常菜"));
        assertTrue(shown.toString(), shown.contains("酸甜"));
        assertTrue(shown.toString(), shown.contains("糖醋小排骨"));
        assertTrue(shown.toString(), shown.contains("986收藏"));
        assertTrue(shown.toString(), shown.contains("12860浏览"));
    }
}
