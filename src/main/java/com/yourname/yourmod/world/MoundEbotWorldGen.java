/*
 * Builds a large mound with a cave and passages around the origin by setting blocks one at a time.
 * It runs on the first server level seen when m_46467_ returns exactly 100. generate works in a
 * fixed order: solid body and surface cap, then air volumes (sphere cave, entrance box, stepped
 * tunnel, vertical shaft), then a square ring at y 0. Each later step overwrites earlier ones
 * where they overlap. Every write uses flags 3, and the static generated flag blocks a second
 * build in the same process.
 */
package com.yourname.yourmod.world;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class MoundEbotWorldGen {

    private static boolean generated = false;

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event){

        if(event.level.m_5776_()) return;

        if(!(event.level instanceof ServerLevel overworld)) return;

        if(generated) return;

        // built at game time 100 alone, which a world passes once: a restart doesn't build it again
        if(overworld.m_46467_() != 100) return;

        generate(overworld);

        generated = true;
    }

    private static void generate(ServerLevel level){

        BlockPos center = new BlockPos(0,0,0);

        // radius gives a 141 by 141 square footprint, and height is the peak before noise is
        // added.
        int radius = 70;
        int height = 130;

        for(int x=-radius;x<=radius;x++){
            for(int z=-radius;z<=radius;z++){

                double nx = Math.abs((double)x / radius);
                double nz = Math.abs((double)z / radius);

                // Taking the larger axis ratio makes the footprint square, so the mound is
                // four-sided. At x 35, z 10, edge is 0.5.
                double edge = Math.max(nx,nz);

                double slope = 1.0 - edge;

                // Only border columns, where x or z is ±70, reach slope 0 and are skipped.
                if(slope <= 0) continue;

                // The exponent bends the sides inward: halfway out, 0.5^1.25 is about 0.42, giving
                // height near 55 instead of 65 before noise.
                slope = Math.pow(slope,1.25);

                // Noise stays within -10 to +10 and varies smoothly between neighbouring columns.
                double noise =
                    Math.sin(x*0.1)*3 +
                    Math.cos(z*0.1)*3 +
                    Math.sin((x+z)*0.08)*4;

                // At x 0, z 0, slope is 1 and noise is 0 + 3 + 0, so h is 133.
                int h = (int)(height * slope + noise);

                if(h < 1) continue;

                // Mound body

                for(int y=0;y<h;y++){

                    BlockPos p = center.m_7918_(x,y,z);

                    // The top six layers (h-6 to h-1) use Blocks.f_50652_ and the layers below use
                    // Blocks.f_50069_. A column of height 6 or less is entirely Blocks.f_50652_.
                    if(y < h-6){

                        level.m_7731_(
                            p,
                            Blocks.f_50069_.m_49966_(),
                            3
                        );

                    } else {

                        level.m_7731_(
                            p,
                            Blocks.f_50652_.m_49966_(),
                            3
                        );

                    }

                }

                // The cap sits at y h, just above the body, and its block is chosen by h: above
                // 95, above 60, or otherwise.
                BlockPos top = center.m_7918_(x,h,z);

                if(h > 95){

                    level.m_7731_(
                        top,
                        Blocks.f_50127_.m_49966_(),
                        3
                    );

                } else if(h > 60){

                    level.m_7731_(
                        top,
                        Blocks.f_50069_.m_49966_(),
                        3
                    );

                } else {

                    level.m_7731_(
                        top,
                        Blocks.f_152481_.m_49966_(),
                        3
                    );

                }

            }
        }

        // Central cave

        int caveY = 75;
        // Sphere centred at y 75; the strict < leaves out cells exactly 13 away, such as (13, 0,
        // 0), so the cave spans y 63 to 87.
        int caveR = 13;

        for(int x=-caveR;x<=caveR;x++){
            for(int y=-caveR;y<=caveR;y++){
                for(int z=-caveR;z<=caveR;z++){

                    double d = x*x + y*y + z*z;

                    if(d < caveR*caveR){

                        BlockPos pos = center.m_7918_(x,caveY+y,z);

                        level.m_7731_(
                            pos,
                            Blocks.f_50016_.m_49966_(),
                            3
                        );

                    }

                }
            }
        }

        // Diamond core

        level.m_7731_(
            center.m_7918_(0,caveY-10,0),
            Blocks.f_50080_.m_49966_(),
            3
        );

        // Entrance opening (7x7) from the cave out to x = 29, where the mound's side is at the cave's height

        int entranceX = 29;

        // Starting at caveR-1, which is 12, lets the box overlap the sphere and join it. It clears
        // x 12 to 29, y 72 to 78 and z -3 to 3.
        for(int x=caveR-1;x<=entranceX;x++){
            for(int y=-3;y<=3;y++){
                for(int z=-3;z<=3;z++){

                    level.m_7731_(
                        center.m_7918_(x,caveY+y,z),
                        Blocks.f_50016_.m_49966_(),
                        3
                    );

                }
            }
        }

        // Dispenser at mouth

        level.m_7731_(
            center.m_7918_(entranceX-1,caveY,0),
            Blocks.f_50191_.m_49966_(),
            3
        );

        // Stepped tunnel rising from the ground to the cave

        int px = 0;
        int pz = 0;

        // px and pz step together every 10 layers, starting at y 0. The 3x3 tunnel drifts one
        // block +x and -z per 10 up: centred at (1, -1) for y 0–9 and at (8, -8) for y 70–74.
        for(int y=0;y<caveY;y++){

            if(y%10==0) px++;
            if(y%10==0) pz--;

            for(int x=-1;x<=1;x++){
                for(int z=-1;z<=1;z++){

                    BlockPos pos = center.m_7918_(px+x,y,pz+z);

                    level.m_7731_(
                        pos,
                        Blocks.f_50016_.m_49966_(),
                        3
                    );

                    // After each cell is cleared, the block under it becomes Blocks.f_152481_
                    // unless m_60795_ holds for it. At y 0 this reaches y -1.
                    if (!level.m_8055_(pos.m_7495_()).m_60795_()) level.m_7731_(
                        pos.m_7495_(),
                        Blocks.f_152481_.m_49966_(),
                        3
                    );

                }
            }

        }

        // Vertical shaft going 90 blocks down from below the cave

        int holeR = 5;
        int shaftDepth = 90;

        // Clears a disc where x²+z² < 25 from y caveY-11, which is 64, down 90 layers to y -25. It
        // starts one block below the block placed at caveY-10.
        for(int x=-holeR;x<=holeR;x++){
            for(int z=-holeR;z<=holeR;z++){

                double d = x*x + z*z;

                if(d < holeR*holeR){

                    for(int y=0;y<shaftDepth;y++){

                        BlockPos pos = center.m_7918_(
                            x,
                            caveY-11-y,
                            z
                        );

                        level.m_7731_(
                            pos,
                            Blocks.f_50016_.m_49966_(),
                            3
                        );

                    }

                }

            }
        }

        // Bedrock ring at y = 0

        int rr = 5;

        // Only the 40 border cells of an 11x11 square at y 0 are set. Because it is written last,
        // it overwrites whatever earlier steps placed in those cells.
        for(int x=-rr;x<=rr;x++){
            for(int z=-rr;z<=rr;z++){

                if(x==-rr || x==rr || z==-rr || z==rr){

                    level.m_7731_(
                        center.m_7918_(x,0,z),
                        Blocks.f_50752_.m_49966_(),
                        3
                    );

                }

            }
        }

    }

}
