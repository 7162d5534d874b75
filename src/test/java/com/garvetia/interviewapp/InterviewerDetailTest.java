/*
 * Tests the interviewer screen. A valid submit saves the name, mobile number and email and opens
 * the candidate screen with them as extras, and the next open fills the fields from what was
 * saved. fill types the three fields and taps submit.
 */
package com.garvetia.interviewapp;

import static com.garvetia.interviewapp.AppTestSupport.click;
import static com.garvetia.interviewapp.AppTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvetia.interviewapp.utility.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterviewerDetailTest {

    private InterviewerDetail open() {
        return Robolectric.buildActivity(InterviewerDetail.class).setup().get();
    }

    private void fill(InterviewerDetail activity, String name, String mobile, String email) {
        activity.etName.setText(name);
        activity.etmobileNumber.setText(mobile);
        activity.etEmail.setText(email);
        click(activity.imginterviewsubmit);
    }

    @Test
    public void savesDetailsOpensCandidateScreenAndRestoresThem() {
        InterviewerDetail activity = open();
        // With nothing saved, the email field starts with a preset receiver address.
        assertEquals("recordings@company.example", activity.etEmail.getText().toString());
        fill(activity, "Asha", "9876543210", "hr@company.example");
        // Candidate_Detail reads these three extras as the interviewer details it checks the
        // candidate against.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Candidate_Detail.class.getName(), intent.getComponent().getClassName());
        assertEquals("hr@company.example", intent.getStringExtra("hrEmailID"));
        assertEquals("Asha", intent.getStringExtra("interviewerName"));
        assertEquals("9876543210", intent.getStringExtra("interviewerMobileNumber"));

        // A fresh activity in the same test shares the saved preferences, so its fields show the
        // values saved above.
        InterviewerDetail again = open();
        assertEquals("Asha", again.etName.getText().toString());
        assertEquals("9876543210", again.etmobileNumber.getText().toString());
        assertEquals("hr@company.example", again.etEmail.getText().toString());
    }

    @Test
    public void checksEachFieldInOrder() {
        InterviewerDetail activity = open();
        // Rows follow the order of the screen's checks, so the first failing field decides the
        // toast.
        String[][] cases = {
                {"", "9876543210", "hr@company.example", "Please Enter Name"},
                {"Asha", "", "hr@company.example", "Please Enter Mobile Number"},
                {"Asha", "98765", "hr@company.example", "Please Enter 10 digit Mobile Number"},
                {"Asha", "9876543210", "", "Please Enter Email Id"},
                {"Asha", "9876543210", "hr@", "Please Enter correct email format"},
        };
        for (String[] c : cases) {
            fill(activity, c[0], c[1], c[2]);
            assertEquals(c[3], toastText());
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refused submit saves nothing, so no interviewer name is stored.
        assertNull(PreferenceStore.getInterviewerName(activity));
    }
}
