/*
 * A plain mutable holder for six string values that describe a part: project, assembly, profile,
 * sequence, part and length. Each value has a getter and a setter. They can be filled one at a
 * time or all at once through the six-argument constructor.
 */
package com.brasato.app.coustomItem;

public class PartItem {
    private String project;
    private String assembly;
    private String profile;
    private String sequence;
    private String part;
    /**
     * Length is stored as text like the other fields, so a caller must parse it before comparing
     * or summing.
     */
    private String length;

    /**
     * Every field stays null until it is set.
     */
    public PartItem() {
    }

    public PartItem(String project, String assembly, String profile, String sequence, String part, String length) {
        this.project = project;
        this.assembly = assembly;
        this.profile = profile;
        this.sequence = sequence;
        this.part = part;
        this.length = length;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getAssembly() {
        return assembly;
    }

    public void setAssembly(String assembly) {
        this.assembly = assembly;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }
}
