/*
 * Describes one saber: a path of EndPoints, the glow and body settings in SaberParamBean, and
 * start and end offsets along the path. updateMeshData is the per-frame step. It derives the
 * current twinkled diffusions and the half-widths st1 and st2 from the settings and screen size,
 * then gets node data from SaberCalculator and builds the glow and body meshes from it. The other
 * methods edit the path by adding points or changing a point's control points.
 */
package com.garviria.filterset.saber.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

import com.garviria.filterset.saber.data.MeshData;
import com.garviria.filterset.saber.point.EndPoint;
import com.garviria.filterset.saber.sup.SaberCalculator;

import java.util.ArrayList;
import java.util.List;

public class SaberBean  {

    @JsonIgnore
    public float st1;//光的宽度
    @JsonIgnore
    public float st2;//主体的宽度
    /**
     * Twinkled diffusion of the glow and the body for the current frame, recomputed on each
     * update from the stored settings, which stay as set, and never serialized.
     */
    @JsonIgnore
    public float glowDiffusion, bodyDiffusion;
    private SaberParamBean params = new SaberParamBean();
    private List<EndPoint> points;
    public @JsonIgnore MeshData glowMesh;
    public @JsonIgnore MeshData bodyMesh;
    private float startOffset = 0.0f;
    private float endOffset = 1.0f;

    /**
     * The default path is a five-point zigzag whose x runs from 0.2 to 0.8 while y alternates
     * between 0.3 and 0.7, in the same 0-to-1 fractions that FSSaberManager.getEndPoint produces.
     */
    public SaberBean(){
        points = new ArrayList<>();
        points.add(new EndPoint(.2f, .3f));
        points.add(new EndPoint(.35f, .7f));
        points.add(new EndPoint(.5f, .3f));
        points.add(new EndPoint(.65f, .7f));
        points.add(new EndPoint(.8f, .3f));
    }

    /**
     *
     * @param renderT 渲染时间
     * @param twinkleRandValue 原扩散度
     * @param twinkleIntensity 闪烁强度
     * @param twinkleVelocity 闪烁速度
     */
    private float calcTwinkleDiffusion(float renderT, float twinkleRandValue, float twinkleIntensity, float twinkleVelocity){
        // The result simplifies to value × (1 − intensity × twinkle). During the first 30% of each
        // period of length 2.02 − velocity the value is unchanged, and after that the dip grows
        // quadratically until the period ends. With velocity 0.02, renderT 1.7, intensity 0.5 and
        // value 0.4, progress is 0.85, twinkle is (0.55 / 0.7)² ≈ 0.617, and the result is about
        // 0.277. A velocity of 2.02 or more turns twinkling off.
        float t = 2.02f - twinkleVelocity;
        float progress = t <= 0 ? 0 : renderT / t;
        float currentProgress = progress - (float)Math.floor(progress);
        float twinkle = 0;
        if(currentProgress > 0.3f){
            twinkle = (float) Math.pow((currentProgress - 0.3f) / 0.7f, 2);
        }
        return (1 - twinkleIntensity) * twinkleRandValue * twinkle + (1 - twinkle) * twinkleRandValue;
    }

    /**
     * @param renderT 渲染时间
     */
    public void updateMeshData(float renderT, int screenW, int screenH){

        float base = Math.min(screenW, screenH);

        //根据传入的渲染时间 生成当前的闪烁的扩散度 同时生成 st1
        LineBean glow = params.getGlow();

        glowDiffusion = calcTwinkleDiffusion(renderT, glow.getDiffusion(), params.getTwinkleIntensity(), params.getTwinkleVelocity());

        // Half of the line width, in the same units as screenW and screenH.
        st1 = glow.getLineWidth() * 0.5f * base;

        //根据传入的渲染时间 生成当前的闪烁的扩散度 同时生成 st2
        LineBean body = params.getBody();

        bodyDiffusion = calcTwinkleDiffusion(renderT, body.getDiffusion(), params.getTwinkleIntensity(), params.getTwinkleVelocity());

        st2 = body.getLineWidth() * 0.5f * base;

        //根据新数值和点 生成网格数据
        List nodeDataList = SaberCalculator.genSaberMeshData(points, screenW, screenH);
        // With no node data, the meshes from the previous call are kept unchanged, or stay null if
        // none has been built yet.
        if(!nodeDataList.isEmpty()){
            //生成网格数据
            glowMesh = SaberCalculator.genSaberMeshData(nodeDataList, st1, startOffset, endOffset, false);
            bodyMesh = SaberCalculator.genSaberMeshData(nodeDataList, st2, startOffset, endOffset, false);
        }
    }


    public float getEndOffset() {
        return endOffset;
    }

    public SaberParamBean getParams() {
        return params;
    }

    public List<EndPoint> getPoints() {
        return points;
    }

    public float getStartOffset() {
        return startOffset;
    }

    public void setEndOffset(float endOffset) {
        this.endOffset = endOffset;
    }
    public void setParams(SaberParamBean params) {
        this.params = params;
    }

    public void setPoints(List<EndPoint> points) {
        this.points = points;
    }

    public void setStartOffset(float startOffset) {
        this.startOffset = startOffset;
    }


    //type 0: 去掉控制点 1: 一个控制点 其他: 两个控制点
    public void transEndPointType(int i, int type){
        // pre and suf are the neighbours on each side and are null at the path's ends. Type 1 on a
        // point that already has controls keeps prevChild and drops postChild.
        EndPoint point = points.get(i);
        int controls = point.getControlCount();
        EndPoint pre = i > 0 ? points.get(i - 1): null;
        EndPoint suf = i < points.size() - 1 ? points.get(i + 1): null;
        if(type == 0){
            point.prevChild = null;
            point.postChild = null;
        } else if(type == 1){
            if(controls == 0){
                point.addControlPoint(pre,suf, true);
            } else {
                point.postChild = null;
            }
        } else{
            if(controls == 0){
                point.addControlPoint(pre,suf,true);
            }
            point.addControlPoint(pre,suf,false);
        }

    }



    public int getControlCounts(int i) {
        return points.get(i).getControlCount();
    }

    public EndPoint addCurvePoint(float x, float y, int controlCounts) {
        EndPoint point = new EndPoint(x, y);
        // The new point always becomes the last one, so it gets the previous neighbour, or none on
        // an empty path, but never a next one. A count of 0 or less adds no control points.
        EndPoint pre = points.isEmpty() ? null : points.get(points.size() - 1);
        if (controlCounts > 0) {
            point.addControlPoint(pre, null, true);
        }
        if (controlCounts > 1) {
            point.addControlPoint(pre,null, false);
        }
        points.add(point);
        return point;
    }
}
