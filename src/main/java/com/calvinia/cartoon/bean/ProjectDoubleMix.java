/*
 * Adds nothing to LocalEditProject, and its id constructor sets up the same per-id file paths.
 */
package com.calvinia.cartoon.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class ProjectDoubleMix extends LocalEditProject {
    @JsonIgnore
    public ProjectDoubleMix(long id) {
        super(id);
    }
    public ProjectDoubleMix() {

    }
}
