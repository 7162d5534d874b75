/*
 * Holds one interview's candidate and interviewer contact details, plus the file names of its
 * recording and candidate image, as plain string fields with getters and setters. PreferenceStore
 * turns an instance into JSON with Gson and appends it to the stored list of interview records, so
 * the field names below become the JSON keys.
 */
package com.garvetia.interviewapp.pojo;

import android.support.annotation.Keep;

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, so the Gson
 * output keeps these field names as keys.
 */
@Keep
public class InterviewDetail {
    /**
     * The fields are package-private and there is no constructor, so each one is null until its
     * setter is called.
     */
    String candidateName;
    String candidateMobile;
    String candidateEmail;
    String candidateDesignation;
    String interviewRecordingFileName;

    public String getCandidateImageFileName() {
        return candidateImageFileName;
    }

    public void setCandidateImageFileName(String candidateImageFileName) {
        this.candidateImageFileName = candidateImageFileName;
    }

    /**
     * Declared between the accessors, but serialized like the other fields.
     */
    String candidateImageFileName;

    public String getCandidateDesignation() {

        return candidateDesignation;
    }

    public void setCandidateDesignation(String candidateDesignation) {
        this.candidateDesignation = candidateDesignation;
    }

    String interviewerName;
    String interviewerMobile;
    String interviewerEmail;

    public String getCandidateEmail() {
        return candidateEmail;
    }

    public void setCandidateEmail(String candidateEmail) {
        this.candidateEmail = candidateEmail;
    }

    public String getCandidateMobile() {
        return candidateMobile;
    }

    public void setCandidateMobile(String candidateMobile) {
        this.candidateMobile = candidateMobile;
    }

    public String getCandidateName() {
        return candidateName;
    }

    public void setCandidateName(String candidateName) {
        this.candidateName = candidateName;
    }

    public String getInterviewRecordingFileName() {
        return interviewRecordingFileName;
    }

    public void setInterviewRecordingFileName(String interviewRecordingFileName) {
        this.interviewRecordingFileName = interviewRecordingFileName;
    }

    public String getInterviewerName() {
        return interviewerName;
    }

    public void setInterviewerName(String interviewerName) {
        this.interviewerName = interviewerName;
    }

    public String getInterviewerMobile() {
        return interviewerMobile;
    }

    public void setInterviewerMobile(String interviewerMobile) {
        this.interviewerMobile = interviewerMobile;
    }

    public String getInterviewerEmail() {
        return interviewerEmail;
    }

    public void setInterviewerEmail(String interviewerEmail) {
        this.interviewerEmail = interviewerEmail;
    }
}
